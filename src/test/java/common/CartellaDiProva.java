package common;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Prepara la cartella di lavoro di un test: la svuota e vi copia la cartella
 * d'installazione app/ del progetto (il programma legge tutto dalla cartella di lavoro).
 */
public class CartellaDiProva {

	/**
	 * Svuota la cartella di lavoro (user.dir) e vi copia &lt;basedir&gt;/app.
	 * @return la cartella di lavoro preparata
	 */
	public static File prepara() throws IOException {
		final Path lavoro = new File(System.getProperty("user.dir")).getAbsoluteFile().toPath();
		String base = System.getProperty("basedir");
		// Without basedir, app/ is looked for two levels above the working directory.
		final Path app = (base != null ? new File(base) : lavoro.getParent().getParent().toFile())
			.getAbsoluteFile().toPath().resolve("app");
		// listFiles gives null when the directory cannot be listed; then nothing is deleted.
		File[] contenuto = lavoro.toFile().listFiles();
		for (int i = 0; contenuto != null && i < contenuto.length; i++)
			Files.walkFileTree(contenuto[i].toPath(), new SimpleFileVisitor<Path>() {
				public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
					Files.delete(f);
					return FileVisitResult.CONTINUE;
				}
				public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException {
					// Directories are deleted after their contents. The working directory itself
					// is kept.
					Files.delete(d);
					return FileVisitResult.CONTINUE;
				}
			});
		Files.walkFileTree(app, new SimpleFileVisitor<Path>() {
			public FileVisitResult preVisitDirectory(Path d, BasicFileAttributes a) throws IOException {
				// The app/ root maps to the working directory itself, which already exists.
				Files.createDirectories(lavoro.resolve(app.relativize(d).toString()));
				return FileVisitResult.CONTINUE;
			}
			public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
				// Without REPLACE_EXISTING the copy fails on existing files, which cannot remain
				// after the emptying above.
				Files.copy(f, lavoro.resolve(app.relativize(f).toString()), StandardCopyOption.COPY_ATTRIBUTES);
				return FileVisitResult.CONTINUE;
			}
		});
		// The engine script must be runnable after copying. The result of setExecutable is
		// ignored.
		lavoro.resolve("calcolo.bat").toFile().setExecutable(true);
		return lavoro.toFile();
	}
}

package viewWin;

 /**
  * Empty class with no members.
  */
 class DlgSalvaTemplate$1 {

}

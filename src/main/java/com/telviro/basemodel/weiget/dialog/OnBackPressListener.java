package com.telviro.basemodel.weiget.dialog;

/**
 * Define an interface to handle the onBackPressed call
 */
public interface OnBackPressListener {
  /**
   * Receives the dialog on which back was pressed.
   */
  void onBackPressed(DialogPlus dialogPlus);
}

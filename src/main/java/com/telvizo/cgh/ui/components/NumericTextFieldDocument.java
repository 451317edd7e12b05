/*
 * Plain document that refuses an insertion that would exceed limit or that contains a non-digit. A
 * refused insertion leaves the text unchanged. A non-digit also shows an error dialog when message
 * is not blank.
 */
package com.telvizo.cgh.ui.components;

import com.telvizo.genepanel.utility.Messages;

import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of NumericTextField
 * 
 * 
 */
public class NumericTextFieldDocument extends PlainDocument {

  private static final long serialVersionUID = -4948270537111008839L;
  public int limit;
  public String message;


  public NumericTextFieldDocument(int limit, String message) {
    this.limit = limit;
    this.message = message;
  }


  /**
   * Takes its error text from Messages.
   */
  public NumericTextFieldDocument(int limit) {
    this(limit, Messages.getMessage(150755));
  }


  @Override
  public void insertString(int offs, String str, AttributeSet attr) throws BadLocationException {

    char[] source = str.toCharArray();
    boolean valid = true;
    // The length is checked first. With limit 3 and "12" present, inserting "34" fails because 2 +
    // 2 > 3, and this happens silently, with no dialog.
    if (source.length + this.getLength() <= limit) {
      for (int i = 0; i < source.length; i++) {
        // Stops at the first non-digit, so at most one dialog appears per insertion.
        if (!Character.isDigit(source[i])) {
          valid = false;
          if (this.message != null && this.message.trim().length() > 0) {
            JOptionPane.showMessageDialog(null, message, Messages
                .getMessage(150198), JOptionPane.ERROR_MESSAGE);
          }
          break;
        }

      }
    } else {
      valid = false;

    }
    if (valid) {
      super.insertString(offs, str, attr);
    }
  }

}

/*
 * Text field whose document accepts only digits, up to limit characters; getNumber parses the text
 * back into an Integer.
 */
package com.telvizo.cgh.ui.components;

import javax.swing.JTextField;

/**
 * NumericTextField of specified digit length
 * 
 * 
 */
public class NumericTextField extends JTextField {

	private static final long serialVersionUID = -7336927864931931541L;

	/**
	 * Passed by value to the document at construction, so later changes here do not reach the
	 * document.
	 */
	public int limit;

	public NumericTextField(int limit) {
		this.limit = limit;

		setDocument(new NumericTextFieldDocument(limit));
	}

	public NumericTextField(int limit, String message) {
		this.limit = limit;

		setDocument(new NumericTextFieldDocument(limit, message));
	}

	public void setNumber(int number) {
		super.setText("" + number);
	}

	public Integer getNumber() {
		// Empty text gives null rather than 0. Digits beyond the int range, such as 9999999999,
		// make parseInt throw.
		if (super.getText() == null || super.getText().isEmpty()) {
			return null;
		}
		return Integer.parseInt(super.getText());
	}
}

package com.telvizo.cgh.ui.components.renderereditors;

/**
 * Any cell editor that implements the validate method from this interface will be called after copy and paste operations.
 * 
 */
public interface IValidatorEditor
{

	/**
	 * validate the input value and sets the cell value.
	 * 
	 * @param value
	 *            The value to be validated
	 * @return a string indicating the success or failure (the reason of failure) of the set operation.
	 */
	public String validateAndSet(String value);
}

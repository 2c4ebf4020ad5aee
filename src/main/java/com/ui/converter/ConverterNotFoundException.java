/*
 * Thrown when no registered converter supports a given message format, naming that format.
 */
package com.ui.converter;

import com.ui.converter.model.MessageFormat;

public class ConverterNotFoundException extends ConverterException {
    public ConverterNotFoundException(MessageFormat partFormat) {
        super("BinmeConverter not found for MessagePartFormat." + partFormat);
    }
}

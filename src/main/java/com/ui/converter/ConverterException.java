package com.ui.converter;

/**
 * Base of the converter's own unchecked failures.
 */
public class ConverterException extends RuntimeException {
    public ConverterException(String message) {
        super(message);
    }
}

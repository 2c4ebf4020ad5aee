package com.ui.converter.style;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.immutables.value.Value;

/**
 * Custom Immutable style with private visibility
 * This is a meta-annotation that combines @Value.Style with specific settings
 */
@Value.Style(
        visibility = Value.Style.ImplementationVisibility.PRIVATE,
        get = {"is*", "get*"},
        jakarta = true )
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface PrivateImmutableStyle {}

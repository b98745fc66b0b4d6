/*
 * An empty final type; it declares no fields, constructors or methods.
 */
package app.di;

public final class PlaceholderTwo {}

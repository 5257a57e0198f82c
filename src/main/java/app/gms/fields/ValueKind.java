package app.gms.fields;

/**
 * The kinds of value a list may hold; the name goes into messages.
 */
public enum ValueKind {
    /**
     * Messages show the constant's name, so renaming one changes them.
     */
    INTEGER, LONG, DOUBLE, BOOLEAN, STRING
}

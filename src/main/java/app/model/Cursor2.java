/*
 * Declares an interface giving a label, token, position, and offset-based text, skip and presence
 * queries.
 */
package app.model;

public interface Cursor2 {

    String label();

    Token token();

    int position();

    String textAt(int offset);

    Cursor2 skip(int offset);

    boolean hasAt(int offset);
}

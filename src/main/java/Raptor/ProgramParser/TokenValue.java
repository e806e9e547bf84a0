/*
 * Holds a token's text, which toString returns; the no-argument constructor leaves it null.
 */
package Raptor.ProgramParser;

class TokenValue {
    public String text;

    TokenValue(String text_in) {
	text = text_in;
    }

    TokenValue() {
    }

    public String toString() {
	return text;
    }
}

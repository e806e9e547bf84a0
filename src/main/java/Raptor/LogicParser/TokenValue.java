/*
 * Holds a token's matched text, which toString returns unchanged.
 */
package Raptor.LogicParser;

class TokenValue {
	public String text;
	TokenValue() { }
	TokenValue(String text) { this.text = text; }
	
	public String toString() {
		return text;
	}
}

/*
 * Declares a class with no fields, constructors or methods.
 */
package Entity;

public class SpeechBubble {


}

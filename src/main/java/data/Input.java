package data;

/** Input data handed to a merger. */
public class Input {
}

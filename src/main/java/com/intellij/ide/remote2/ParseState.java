package com.intellij.ide.remote2;

/** The state of a JSON string read: the text read so far and the reader context. */
public class ParseState {
  final String text;
  final ReaderContext reader;

  public ParseState(int keyHigh, String text, int keyMid, ReaderContext reader, short keyLow) {
    this.text = text;
    this.reader = reader;
  }
}

// Stand-in for the host platform: a list that is small when it holds few elements (a plain array list here).
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}

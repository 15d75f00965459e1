/*
 * Single-method callback that implementers receive with a boolean refresh flag.
 */
package com.dalrimex.tamilnadu_textbooks.minterface;

public interface FragInterface {
   void fragmentBecameVisible(boolean nEedToRefreshAdapter);
}

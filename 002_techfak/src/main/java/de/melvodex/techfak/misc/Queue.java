/*
 * A first-in first-out queue of objects over a LinkedList: offer appends at the tail, while
 * element, peek, poll and remove read the head. On an empty queue element and remove throw, and
 * peek and poll return null.
 */
package de.melvodex.techfak.misc;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class Queue {
  /**
   * implemented with a LinkedList
   */
  private final LinkedList fStack = new LinkedList();

  public Object element() throws NoSuchElementException {
    return fStack.getFirst();
  }

  public Object peek() {
    try {
      return element();
    }
    catch( NoSuchElementException e) {
      return null;
    }
  }

  public boolean offer( Object elem) {
    int size = fStack.size();

    fStack.addLast( elem);
    // addLast on a LinkedList always grows the list, so offer returns true.
    if( size < fStack.size())
      return true;
    return false;
  }

  public Object poll() {
    if( isEmpty())
      return null;
    else
      return fStack.removeFirst();
  }

  public Object remove() throws NoSuchElementException {
    if( isEmpty())
      throw new NoSuchElementException();
    else
      return fStack.removeFirst();
  }

  public boolean isEmpty() {
    return fStack.isEmpty();
  }

  public int size() {
    return fStack.size();
  }
  
  public ListIterator iterator( int index) 
    throws IndexOutOfBoundsException {
    ListIterator li;
    
    if( index < 0 || index >= size())
      throw new IndexOutOfBoundsException();
    li = fStack.listIterator();
    // Advances the iterator so that its next() returns the element at index; for example index 2
    // skips the first two elements.
    for( int i = 0; i < index && li.hasNext(); i++)
      li.next();
    return li;
  }
}

/*
 * A mutable pair of a name and its count, held in public fields.
 */
package com.widget.anim.library.model;

public class NameCount {
  public String name;
  public int count;

  public NameCount(String name, int count) {
    this.name = name;
    this.count = count;
  }
}

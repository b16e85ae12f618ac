/*
 * Empty class with no fields or methods of its own.
 */
package com.garlefen.future.bean;

public class Commdity  {

}

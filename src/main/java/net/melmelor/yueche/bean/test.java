/*
 * Declares a public class named test with no fields or methods.
 */
package net.melmelor.yueche.bean;

public class test {
}

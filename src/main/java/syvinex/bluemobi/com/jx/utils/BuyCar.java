/*
 * Declares an empty class with no fields or methods.
 */
package syvinex.bluemobi.com.jx.utils;

public class BuyCar {
}

/*
 * Declares no methods, so it works only as a shared marker type.
 */
package net.daum.mobilead.protocol;

public interface AdBaseListener {

}

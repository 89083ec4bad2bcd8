// Stand-in for KT KAF (the olleh market licence manager): its general error.
package com.kaf;

public class GeneralException extends Exception {
}

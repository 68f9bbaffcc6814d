/*
 * Holds the package's custom C2D_MESSAGE permission name as a string constant.
 */
package com.fenvinix.sweetcake.tw;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.fenvinix.sweetcake.tw.permission.C2D_MESSAGE";
	}
}

// Stand-in for the AdWhirl SDK's targeting settings (can't be had here): the values are only
// kept, as no ad request leaves this machine.
package com.adwhirl;

public class AdWhirlTargeting {
	public enum Gender {
		MALE
	}

	static int age;
	static Gender gender;
	static String keywords, postalCode;
	static boolean testMode;

	public static void setAge(int a) {
		age = a;
	}

	public static void setGender(Gender g) {
		gender = g;
	}

	public static void setKeywords(String k) {
		keywords = k;
	}

	public static void setPostalCode(String p) {
		postalCode = p;
	}

	public static void setTestMode(boolean t) {
		testMode = t;
	}
}

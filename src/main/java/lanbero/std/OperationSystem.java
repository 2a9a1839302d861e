package lanbero.std;

import java.util.Locale;

/**
 * The platform families, as told by the system property os.name.
 */
public enum OperationSystem {
	WINDOWS, MAC, LINUX, OTHER;

	public static OperationSystem determinePlatform() {
		// English lowercasing keeps the match independent of the default locale. A missing
		// property becomes an empty name and so OTHER. "Mac OS X" becomes "mac os x", which gives
		// MAC.
		String name = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);
		if (name.startsWith("windows"))
			return WINDOWS;
		if (name.startsWith("mac"))
			return MAC;
		if (name.startsWith("linux"))
			return LINUX;
		return OTHER;
	}
}

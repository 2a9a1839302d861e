package lanbero.math;

/**
 * Umrechnung von bits und bytes in beliebige Größen
 */
public abstract class BitsAndBytesTransformer {
	/**
	 * Anzahl der bytes in den angegebenen Speichereinheiten
	 *
	 */
	public static int B = 1;
	/**
	 * 1024^1
	 */
	public static int KB = (int) Math.pow(2, 10);
	/**
	 * 1024^2
	 */
	public static int MB = (int) Math.pow(2, 20);
	/**
	 * 1024^3
	 */
	public static int GB = (int) Math.pow(2, 30);
	/**
	 * 1024^4
	 */
	public static long TB = (long) Math.pow(2, 40);
	/**
	 * 1024^5
	 */
	public static long PB = (long) Math.pow(2, 50);

	/**
	 * Bits können Modular teilbar sein
	 * 
	 * @param bit
	 *            bits count
	 * @return byte count, gekappt Faktor .125
	 */
	public static double bit2Byte(long bit) {
		/* 8 = 2 ^ 3 */
		return bit / 8;
	}

	/**
	 * 
	 * @param b
	 *            bytecount
	 * @return bei 1023 Bytes ergeben sich 0.998; Wird nichts wissenschaftliches
	 *         berechnet und soll eine Ausgabe erfolgen, kann dies zu
	 *         Fehlreaktionen des Nutzers führen.
	 */
	public static double byte2KB(long b) {
		// Dividing by 1024.0 keeps the fraction, so 1536 bytes give 1.5 KB.
		return b / 1024.0;
	}

	/**
	 * 
	 * @param kb
	 *            kb count
	 * @return bei 1023 KB ergeben sich 0.998; Wird nichts wissenschaftliches
	 *         berechnet und soll eine Ausgabe erfolgen, kann dies zu
	 *         Fehlreaktionen des Nutzers führen.
	 */
	public static double kb2MB(long kb) {
		// Same step one unit higher, so 2048 KB give 2.0 MB.
		return kb / 1024.0;
	}

	/**
	 * 
	 * @param mb
	 *            mb count
	 * @return bei 1023 MB ergeben sich 0.998; Wird nichts wissenschaftliches
	 *         berechnet und soll eine Ausgabe erfolgen, kann dies zu
	 *         Fehlreaktionen des Nutzers führen.
	 */
	public static double mb2gb(long mb) {
		// Same step one unit higher, so 512 MB give 0.5 GB.
		return mb / 1024.0;
	}

	/**
	 * 
	 * @param b
	 *            bytecount
	 * @return bei 1023 Bytes ergeben sich 0.998; Wird nichts wissenschaftliches
	 *         berechnet und soll eine Ausgabe erfolgen, kann dies zu
	 *         Fehlreaktionen des Nutzers führen.
	 */
	public static double byteUp(long b) {
		// Moves one unit up, exactly like byte2KB.
		return b / 1024.0;
	}

	/**
	 * 
	 * @param b
	 *            bytecount
	 * @return 1 KB := 1024 B; Wird nichts wissenschaftliches berechnet und
	 *         soll eine Ausgabe erfolgen, kann dies zu Fehlreaktionen des
	 *         Nutzers führen.
	 */
	public static double byteDown(long b) {
		// Moves one unit down with a long multiplication before widening to double, so 2 KB give
		// 2048.0 B.
		return b * 1024;
	}

	/**
	 * 
	 * @param b
	 *            bytecount
	 * @return 1024 B = 1 KB; Wird nichts wissenschaftliches berechnet und soll
	 *         eine Ausgabe erfolgen, kann dies zu Fehlreaktionen des Nutzers
	 *         führen.
	 */
	public static double byteUp(double b) {
		// The double overload lets results be chained, as byte2MB and byte2GB do.
		return b / 1024.0;
	}

	/**
	 * 
	 * @param b
	 *            bytecount
	 * @return 1 KB = 1024 B; Wird nichts wissenschaftliches berechnet und soll
	 *         eine Ausgabe erfolgen, kann dies zu Fehlreaktionen des Nutzers
	 *         führen.
	 */
	public static double byteDown(double b) {
		// Moves one unit down, so 0.5 KB give 512.0 B.
		return b * 1024.0;
	}

	public static double byte2MB(long b) {
		// The inner call takes the long overload and the outer call the double one, so 3145728 B
		// give 3072.0 and then 3.0 MB.
		return byteUp(byteUp(b));
	}

	public static double byte2GB(long b) {
		// Divides once more, so 1073741824 B give 1.0 GB.
		return byteUp(byte2MB(b));
	}
}

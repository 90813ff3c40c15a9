// Stand-in for ZBar (not served): scanner setting names.
package net.sourceforge.zbar;

public class Config {
	// scan every n-th column / row
	public static final int X_DENSITY = 256;
	public static final int Y_DENSITY = 257;
}

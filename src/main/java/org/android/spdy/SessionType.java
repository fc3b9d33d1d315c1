/*
 * Maps each session kind to a fixed integer code, 0 through 3, readable only within the package.
 */
package org.android.spdy;

public enum SessionType {
	NONE_SESSION(0),
	WIFI_SESSION(1),
	THREE_G_SESSION(2),
	TWO_G_SESSION(3);
	
	private int code;
	
	SessionType(int c)
	{
		code=c;
	}
	
	int getCode()
	{
		return code;
	}
}

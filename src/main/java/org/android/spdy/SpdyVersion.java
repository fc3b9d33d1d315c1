package org.android.spdy;

/**
 * Maps each version constant to an integer code; SPDY3DOT1 carries 4, not a fractional value.
 */
public enum SpdyVersion {
	SPDY2(2),
	SPDY3(3),
	SPDY3DOT1(4);
	
	private int code;
	
	SpdyVersion(int c)
	{
		code=c;
	}
	
	int getCode()
	{
		return code;
	}
	
}

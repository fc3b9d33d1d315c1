// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMOptions: the client's start options; the
// app sets none, so it holds nothing.
package com.hyphenate.chat;

public class EMOptions {
}

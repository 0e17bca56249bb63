/*
 * Holds id, Applink and iconlink strings, each initially empty.
 */
package network.ads;

public class horizontal {
	public String id = "";
	public String Applink = "";
	public String iconlink = "";
}

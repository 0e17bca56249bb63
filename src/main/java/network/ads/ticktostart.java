/*
 * Holds item, id, name, Applink and iconlink strings, each initially empty.
 */
package network.ads;

public class ticktostart {
	public String item = "";
	public String id = "";
	public String name = "";
	public String Applink = "";
	public String iconlink = "";
}

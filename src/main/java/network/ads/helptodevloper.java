/*
 * Holds one parsed <item> row; every field starts as an empty string.
 */
package network.ads;

public class helptodevloper {
	public String item = "";
	public String id = "";
	public String name = "";
	public String Applink = "";
	public String iconlink = "";
	public String description = "";
}

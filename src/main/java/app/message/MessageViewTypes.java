/*
 * Holds static int codes for message layout kinds; kindThree and kindThreeAlt share the value 3.
 */
package app.message;

/**
 * 消息布局类别
 */
public class MessageViewTypes {

	public static int kindOne = 1;
	public static int kindTwo = 2;
	public static int kindThree = 3;
	public static int kindThreeAlt = 3;

	public MessageViewTypes() {
		super();
	}

}

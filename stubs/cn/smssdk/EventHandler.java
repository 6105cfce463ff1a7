// Stand-in for the Mob SMS SDK's event handler (cn.smssdk.EventHandler); see SMSSDK, the plain
// stand-in of that sign-in service.
package cn.smssdk;

public class EventHandler {
	/** Told of an event of the SDK (2: a verification code was sent) and its result (-1: done). */
	public void afterEvent(int event, int result, Object data) {
	}
}

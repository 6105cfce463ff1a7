// Part of the stand-in for the market's HTTP server (see StubServer): the fixed lists, /Const/all.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

final class ConstApi implements StubServer.Area {

	@Override
	public void register(StubServer server) {
		server.handle("/Const/all", ConstApi::all);
	}

	/** The service types and the cities: {"mztypes":[{id,name}], "cities":[{id,name,province_id}]}. */
	private static JSONObject all(Call call) throws Exception {
		return new JSONObject().put("mztypes", new JSONArray(call.store().list("mztypes")))
				.put("cities", new JSONArray(call.store().list("cities")));
	}
}

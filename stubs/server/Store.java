// Part of the stand-in for the market's HTTP server (see StubServer): its database, in memory.
// Tables of JSON rows seeded from seed.json, uploaded pictures, and login sessions.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {
	private final File mDir;
	private final Map<String, List<JSONObject>> mTables = new HashMap<String, List<JSONObject>>();
	private final Map<String, byte[]> mImages = new HashMap<String, byte[]>();
	private final Map<String, String> mSessions = new HashMap<String, String>();

	Store(File dir) {
		mDir = dir;
		try {
			JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()),
					StandardCharsets.UTF_8));
			for (Iterator<String> names = seed.keys(); names.hasNext();) {
				String name = names.next();
				JSONArray rows = seed.optJSONArray(name);
				for (int i = 0; rows != null && i < rows.length(); ++i) {
					list(name).add(rows.getJSONObject(i));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + new File(dir, "seed.json"), e);
		}
	}

	/** The rows of a table, in order; changes to the list are kept. */
	public List<JSONObject> list(String table) {
		List<JSONObject> rows = mTables.get(table);
		if (rows == null) {
			rows = new ArrayList<JSONObject>();
			mTables.put(table, rows);
		}
		return rows;
	}

	/** The rows of a table that pass the test, in order. */
	public List<JSONObject> where(String table, Predicate<JSONObject> test) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : list(table)) {
			if (test.test(row)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The row whose id is this, or null. */
	public JSONObject find(String table, String id) {
		return findBy(table, "id", id);
	}

	/** The first row whose key holds this value, or null. */
	public JSONObject findBy(String table, String key, String value) {
		for (JSONObject row : list(table)) {
			if (row.optString(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	/** How many rows have this value under the key. */
	public int count(String table, String key, String value) {
		return where(table, row -> row.optString(key).equals(value)).size();
	}

	/** Adds the row with the next free id and returns it. */
	public JSONObject add(String table, JSONObject row) throws Exception {
		long id = 0;
		for (JSONObject other : list(table)) {
			id = Math.max(id, other.optLong("id", 0));
		}
		list(table).add(row.put("id", Long.toString(id + 1)));
		return row;
	}

	/** Keeps an uploaded picture and returns its key. */
	public String putImage(byte[] data) {
		String key = "up" + (mImages.size() + 1) + (imageType(data).equals("image/jpeg") ? ".jpg" : ".png");
		mImages.put(key, data);
		return key;
	}

	/** An uploaded or seeded picture by its key, or null. */
	public byte[] image(String key) throws IOException {
		synchronized (this) {
			if (mImages.containsKey(key)) {
				return mImages.get(key);
			}
		}
		File file = new File(mDir, key);
		return key.matches("[\\w-]+\\.(png|jpg)") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
	}

	static String imageType(byte[] data) {
		return data != null && data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 ? "image/jpeg"
				: "image/png";
	}

	void startSession(String session, String userId) {
		mSessions.put(session, userId);
	}

	String sessionUser(String session) {
		return mSessions.get(session);
	}
}

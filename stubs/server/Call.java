// Part of the stand-in for the market's HTTP server (see StubServer): one request as a handler sees
// it (its parameters, uploaded files and user), with the helpers every area uses.
package server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Call {
	/** Rows in one page of a list. */
	public static final int PAGE_SIZE = 10;
	/** The login cookie's name. */
	static final String COOKIE = "LZSESSION";

	private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");

	/** Turns a stored row into what the app reads. */
	public interface Render {
		JSONObject apply(JSONObject row) throws Exception;
	}

	/** Thrown through the handler to answer with e != 0 and this message. */
	static final class Failure extends RuntimeException {
		final int mCode;

		Failure(int code, String message) {
			super(message);
			mCode = code;
		}
	}

	private final HttpExchange mExchange;
	private final Store mStore;
	private final String mHost;
	private final Map<String, String> mParams = new HashMap<String, String>();
	private final Map<String, byte[]> mFiles = new HashMap<String, byte[]>();

	Call(StubServer server, HttpExchange exchange) throws IOException {
		mExchange = exchange;
		mStore = server.getStore();
		String host = exchange.getRequestHeaders().getFirst("Host");
		mHost = host == null ? "127.0.0.1:" + server.getPort() : host;
		parseForm(exchange.getRequestURI().getRawQuery());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (exchange.getRequestMethod().equals("POST")) {
			byte[] body;
			try (InputStream in = exchange.getRequestBody()) {
				body = in.readAllBytes();
			}
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8));
			}
		}
	}

	public Store store() {
		return mStore;
	}

	/** A query or form parameter; "" when not sent. */
	public String param(String name) {
		String value = mParams.get(name);
		return value == null ? "" : value;
	}

	/** Whether the parameter was sent, even empty. */
	public boolean has(String name) {
		return mParams.containsKey(name);
	}

	/** Whether the request is a POST, whose parameters come in its body. */
	public boolean isPost() {
		return mExchange.getRequestMethod().equals("POST");
	}

	/** The content of an uploaded file, or null. */
	public byte[] file(String name) {
		return mFiles.get(name);
	}

	public Failure fail(String message) {
		return new Failure(1, message);
	}

	/** The user the login cookie names, or null. */
	public JSONObject user() {
		String cookies = mExchange.getRequestHeaders().getFirst("Cookie");
		for (String pair : cookies == null ? new String[0] : cookies.split(";")) {
			String[] nameValue = pair.trim().split("=", 2);
			if (nameValue.length == 2 && nameValue[0].equals(COOKIE)) {
				String userId = mStore.sessionUser(nameValue[1]);
				if (userId != null) {
					return mStore.find("users", userId);
				}
			}
		}
		return null;
	}

	/** The logged-in user; answers "请先登录" when there is none. */
	public JSONObject requireUser() {
		JSONObject user = user();
		if (user == null) {
			throw new Failure(2, "请先登录");
		}
		return user;
	}

	/** Logs the user in: sets the login cookie on the reply. */
	public void login(JSONObject user) {
		String session = UUID.randomUUID().toString().replace("-", "");
		mStore.startSession(session, user.optString("id"));
		mExchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/");
	}

	/** A picture as the app reads it: {k, o, l, s, m}, the URLs served under /img/. */
	public JSONObject pic(String key) throws Exception {
		String uri = key.isEmpty() ? "" : "http://" + mHost + "/img/" + key;
		return new JSONObject().put("k", key).put("o", uri).put("l", uri).put("s", uri).put("m", uri);
	}

	/** Pictures by their keys, as a JSON array of pic objects. */
	public JSONArray pics(JSONArray keys) throws Exception {
		JSONArray pics = new JSONArray();
		for (int i = 0; keys != null && i < keys.length(); ++i) {
			pics.put(pic(keys.optString(i)));
		}
		return pics;
	}

	/** A stored user as the app's Dresser and AccountDetail read it (no phone, no password). */
	public JSONObject dresser(JSONObject user) throws Exception {
		JSONObject out = new JSONObject(user, new String[] { "id", "nick_name", "phrase", "gender", "xingzuo",
				"detail", "level", "is_worker", "renzheng_status", "renzheng_id", "avg_price" });
		String id = user.optString("id");
		return out.put("portrait", pic(user.optString("portrait")))
				.put("count_order", mStore.count("orders", "seller_id", id))
				.put("count_comment", mStore.count("ordercomments", "seller_id", id))
				.put("count_blog", mStore.count("blogs", "user_id", id));
	}

	/** The stored user with this id as dresser(user) gives it; {} when there is none. */
	public JSONObject dresser(String userId) throws Exception {
		JSONObject user = mStore.find("users", userId);
		return user == null ? new JSONObject() : dresser(user);
	}

	/**
	 * The page that the parameter pi (from 0) asks for: {"rows":[...], "p":{"tc", "ps"}}, each row
	 * rendered by the function.
	 */
	public JSONObject page(List<JSONObject> rows, Render render) throws Exception {
		int from = Math.max(0, Integer.parseInt(param("pi").isEmpty() ? "0" : param("pi"))) * PAGE_SIZE;
		JSONArray out = new JSONArray();
		for (int i = from; i < rows.size() && i < from + PAGE_SIZE; ++i) {
			out.put(render.apply(rows.get(i)));
		}
		JSONObject paging = new JSONObject().put("tc", rows.size()).put("ps", PAGE_SIZE);
		return new JSONObject().put("rows", out).put("p", paging);
	}

	private void parseForm(String text) {
		for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
			String[] nameValue = pair.split("=", 2);
			mParams.put(decode(nameValue[0]), nameValue.length > 1 ? decode(nameValue[1]) : "");
		}
	}

	private static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	private void parseMultipart(byte[] body, String boundary) {
		byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length + 2;
			int next = indexOf(body, delimiter, start);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || headEnd < 0 || headEnd > next) {
				return;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
			Matcher name = PART_NAME.matcher(head);
			if (name.find()) {
				if (head.contains("filename=")) {
					mFiles.put(name.group(1), content);
				} else {
					mParams.put(name.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			at = next;
		}
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		for (int i = Math.max(from, 0); i + part.length <= data.length; ++i) {
			int j = 0;
			while (j < part.length && data[i + j] == part[j]) {
				++j;
			}
			if (j == part.length) {
				return i;
			}
		}
		return -1;
	}
}

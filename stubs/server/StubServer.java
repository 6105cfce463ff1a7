// Stand-in for the market's HTTP server (the app's api.php), which is not part of this repo: a small
// working replacement on the JDK's HTTP server. Its data lives in memory (Store), seeded from
// seed.json beside this file; pictures are served back by URL. Each area's paths are in one file
// (ConstApi, UploadApi, UserApi, ...) listed in AREAS. Start it alone with the README's command.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

	/** One area of the API: registers its paths with handle(path, handler). */
	public interface Area {
		void register(StubServer server);
	}

	/**
	 * Answers one path: returns the reply's body (b), or throws call.fail(message). Handlers run
	 * one at a time, so they may change the store freely.
	 */
	public interface Handler {
		JSONObject handle(Call call) throws Exception;
	}

	/** The areas the server answers; a new area adds its class here. */
	private static final Area[] AREAS = { new ConstApi(), new UploadApi(), new UserApi(), new SocialApi(),
			new SmsApi(),
			new BlogApi(),
			new HomeApi(),
			new OrderApi(),
			new MineApi(), new ShopApi(), new WalletApi(),
	};

	/** Where seed.json and the seeded pictures are, from the project's root. */
	static final File DIR = new File("stubs/server");

	private final HttpServer mHttp;
	private final ExecutorService mExecutor = Executors.newCachedThreadPool();
	private final Store mStore = new Store(DIR);
	private final Map<String, Handler> mHandlers = new ConcurrentHashMap<String, Handler>();

	private StubServer(int port) throws IOException {
		mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mHttp.createContext("/", this::serve);
		mHttp.setExecutor(mExecutor);
		for (Area area : AREAS) {
			area.register(this);
		}
	}

	/**
	 * Starts a server on this port of 127.0.0.1 (0: a free one) and returns it running.
	 */
	public static StubServer start(int port) throws IOException {
		StubServer server = new StubServer(port);
		server.mHttp.start();
		return server;
	}

	public int getPort() {
		return mHttp.getAddress().getPort();
	}

	/** The base URI the app takes (its lezhur.server setting). */
	public String getBaseUri() {
		return "http://127.0.0.1:" + getPort() + "/api.php/";
	}

	public Store getStore() {
		return mStore;
	}

	public void stop() {
		mHttp.stop(0);
		mExecutor.shutdownNow();
	}

	/**
	 * Makes the handler answer this path (such as "/Const/all"; null: none) and returns the one it
	 * replaces.
	 */
	public Handler handle(String path, Handler handler) {
		return handler == null ? mHandlers.remove(path) : mHandlers.put(path, handler);
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
			if (path.startsWith("/api.php/")) {
				path = path.substring("/api.php".length());
			}
			if (path.startsWith("/img/")) {
				byte[] image = mStore.image(path.substring("/img/".length()));
				reply(exchange, image == null ? 404 : 200, Store.imageType(image), image == null ? new byte[0] : image);
				return;
			}
			Handler handler = mHandlers.get(path);
			if (handler == null) {
				reply(exchange, 404, 404, "没有这个接口: " + path, new JSONObject());
				return;
			}
			Call call = new Call(this, exchange);
			JSONObject body;
			try {
				synchronized (mStore) {
					body = handler.handle(call);
				}
			} catch (Call.Failure failure) {
				reply(exchange, 200, failure.mCode, failure.getMessage(), new JSONObject());
				return;
			}
			reply(exchange, 200, 0, "", body == null ? new JSONObject() : body);
		} catch (Exception e) {
			e.printStackTrace();
			reply(exchange, 500, 500, "服务器错误", new JSONObject());
		} finally {
			exchange.close();
		}
	}

	/** Sends the envelope the app reads: {"rpc_data":{"h":{"e","emsg"},"b":{...}}}. */
	private static void reply(HttpExchange exchange, int status, int e, String emsg, JSONObject body) throws IOException {
		String text = "{\"rpc_data\":{\"h\":{\"e\":" + e + ",\"emsg\":" + JSONObject.quote(emsg) + "},\"b\":" + body + "}}";
		reply(exchange, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(content);
		}
	}

	/** Starts the server alone: args[0] is the port (8080 when left out). */
	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Server stand-in at " + server.getBaseUri()
				+ " (start the app with -Dlezhur.server=" + server.getBaseUri() + ")");
	}
}

// Part of the stand-in for the market's HTTP server (see StubServer): picture uploads,
// /Uri/upload_image. The pictures are served back under /img/ (StubServer).
package server;

import org.json.JSONObject;

final class UploadApi implements StubServer.Area {

	@Override
	public void register(StubServer server) {
		server.handle("/Uri/upload_image", UploadApi::uploadImage);
	}

	/** Keeps the file sent as "image" for the logged-in user: {"image":{k,o,l,s,m}}. */
	private static JSONObject uploadImage(Call call) throws Exception {
		call.requireUser();
		byte[] image = call.file("image");
		if (image == null || image.length == 0) {
			throw call.fail("没有收到图片");
		}
		return new JSONObject().put("image", call.pic(call.store().putImage(image)));
	}
}

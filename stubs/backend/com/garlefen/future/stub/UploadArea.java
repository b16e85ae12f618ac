// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

import java.util.Base64;

/**
 * Picture upload shared by several screens (store logo, introduction photo, profile avatar, chat pictures):
 * datastem/imageuploadbase {image=base64 JPEG, type} stores the bytes on the image host and answers {image: url}.
 */
final class UploadArea implements Area {

    /** The API's own image host: the chat list tells a picture message by an address starting "http://future". */
    static final String HOST = "http://future-images.example/";

    @Override
    public void register(Backend b) {
        b.route("datastem/imageuploadbase", c -> {
            String image = c.need("image", "请选择图片");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(image);
            } catch (IllegalArgumentException e) {
                throw new Fail("图片格式错误");
            }
            return Backend.ok("上传成功", Backend.row("image", c.backend().storeImage(HOST, bytes, "jpg")));
        });
    }
}

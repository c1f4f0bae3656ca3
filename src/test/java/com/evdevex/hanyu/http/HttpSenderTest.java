/*
 * Drives HttpSender end to end. Each test builds a sender whose listener flattens whichever
 * callback fires into the got string, calls send, then idles the main looper until that string is
 * set and compares it. The server answers and records by path, so URLs with different hosts, an
 * extra slash or a query string are matched on their path alone. The JSON envelope's status picks
 * success or failure, and a non-JSON body or a send that can't reach hanyu.server go to the two
 * error callbacks.
 */
package com.evdevex.hanyu.http;

import com.evdevex.hanyu.HanyuTestBase;
import com.evdevex.hanyu.enity.Personreg;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** HttpSender against the stand-in backend: envelope routing, form fields, multipart, hanyu.server. */
public class HttpSenderTest extends HanyuTestBase {
    /** What reached the listener, as "callback|data|name|info|status". */
    private String got;

    /**
     * Resetting got before each sender lets answer() wait for this send's callback rather than
     * return the previous step's result. The name given to HttpSender comes back as the name
     * argument of every callback.
     */
    private HttpSender sender(String url, Object params) {
        got = null;
        return new HttpSender(url, "名字", params, new OnHttpResListener() {
            public void doSuccess(String data, String name, String info, int status) { got = "success|" + data + "|" + name + "|" + info + "|" + status; }
            public void doFailure(String data, String name, String info, int status) { got = "failure|" + data + "|" + name + "|" + info + "|" + status; }
            public void localError(String result, String name) { got = "localError|" + result + "|" + name; }
            // serveError leaves out the result text, so only the callback kind and the name are
            // compared.
            public void serveError(String result, String name) { got = "serveError|" + name; }
        });
    }

    /** Idles the main looper until the callback has run there. */
    private String answer() {
        waitFor(() -> got != null);
        return got;
    }

    @Test
    public void envelopeStatusChoosesTheCallback() throws Exception {
        // Status 200 gives doSuccess, with data passed on as raw JSON text, here {"a":[1,2]}.
        server.answer("app/t/ok", "{\"status\":200,\"info\":\"好\",\"data\":{\"a\":[1,2]}}");
        sender("http://api.example/app/t/ok", null).send();
        assertEquals("success|{\"a\":[1,2]}|名字|好|200", answer());

        // Any other status, here 505, goes to doFailure with info and data taken from the
        // envelope; send(Get) routes the answer the same way.
        server.answer("app/t/ok", "{\"status\":505,\"info\":\"不是商家\",\"data\":\"x\"}");
        sender("http://api.example/app/t/ok", null).send(HttpSender.HttpMode.Get);
        assertEquals("failure|x|名字|不是商家|505", answer());

        // A body that is not a JSON envelope reaches localError with the whole body as its result.
        server.answer("app/t/ok", "<html>oops</html>");
        sender("http://api.example/app/t/ok", null).send();
        assertEquals("localError|<html>oops</html>|名字", answer());

        // hanyu.server decides where requests really go. Pointing it elsewhere turns the send into
        // serveError, and the finally block restores the server's URL so later tests still reach
        // it.
        System.setProperty("hanyu.server", "http://127.0.0.1:1/");
        try {
            sender("http://api.example/app/t/ok", null).send();
            assertEquals("serveError|名字", answer());
        } finally {
            System.setProperty("hanyu.server", server.url());
        }
    }

    @Test
    public void beanAndMapFieldsArriveAsFormFields() throws Exception {
        Personreg bean = new Personreg();
        bean.setS_name("张三");
        bean.setUid(7);
        bean.setToken("tk");
        // The bean's fields become form fields by name, and the double slash in the URL leaves the
        // recorded path unchanged.
        sender("https://shop.example//app/user/personreg", bean).send(HttpSender.HttpMode.Post);
        answer();
        ShopServer.Req req = server.last("app/user/personreg");
        assertEquals("POST", req.method);
        assertEquals("{s_name=张三, uid=7, token=tk}", req.fields.toString());

        Map<String, Object> map = new HashMap<>();
        map.put("uid", -1);
        map.put("page", 2.0);
        // A null map value is left out of the request, as the containsKey check below shows.
        // Numbers are sent as their toString, so 2.0 arrives as "2.0".
        map.put("skip", null);
        // The query parameter x=1 arrives alongside the map's fields.
        sender("http://other.example/app/business/goods/getChildTypes?x=1", map).send(HttpSender.HttpMode.Get);
        answer();
        req = server.last("app/business/goods/getChildTypes");
        assertEquals("GET", req.method);
        assertEquals("1", req.fields.get("x"));
        assertEquals("-1", req.fields.get("uid"));
        assertEquals("2.0", req.fields.get("page"));
        assertFalse(req.fields.containsKey("skip"));
    }

    @Test
    public void filesArriveAsMultipartParts() throws Exception {
        File head = File.createTempFile("head", ".jpg");
        File a = File.createTempFile("pic", ".jpg");
        File b = File.createTempFile("pic", ".jpg");
        Files.write(head.toPath(), new byte[10]);
        Files.write(a.toPath(), new byte[20]);
        Files.write(b.toPath(), new byte[30]);
        Map<String, String> map = new HashMap<>();
        map.put("uid", "7");
        HttpSender sender = sender("http://api.example/app/usercenter/home/modifyHead", map);
        sender.addFile("head", head);
        sender.addFiles("pic", Arrays.asList(a, b));
        // Once files are added, the request goes out as POST even though Get was asked for.
        sender.send(HttpSender.HttpMode.Get);
        answer();
        ShopServer.Req req = server.last("app/usercenter/home/modifyHead");
        assertEquals("POST", req.method);
        assertEquals("7", req.fields.get("uid"));
        // head=10 matches the 10 bytes written to that file; a second part sent under pic is
        // recorded with a #2 suffix.
        assertEquals("{head=10, pic=30, pic#2=30}", req.files.toString());
    }
}

/*
 * Takes a share through its whole life against a mock server. It creates a private share with a
 * password and an expiry, creates a public one without them, lists the shares and cancels by the
 * listed id. Each step checks the JSON body sent with token tok and the fields parsed from the
 * reply.
 */
package com.garsatia.cn.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsatia.cn.MockServerBase;
import com.garsatia.cn.data.local.SharedPrefManager;
import com.garsatia.cn.data.model.ShareItem;

import org.junit.Test;

/** 任务12：分享的创建、列表与取消 */
public class ShareViewModelTest extends MockServerBase {

    @Test
    public void createsListsAndCancelsShares() throws Exception {
        SharedPrefManager.saveLogin("tok", null);
        ShareViewModel viewModel = new ShareViewModel();
        // The same share JSON serves as the create reply and as the only list entry, so the id
        // read back from the list is 9.
        String share = "{\"id\":9,\"file_name\":\"a.png\",\"share_code\":\"x1y2z3\",\"share_type\":\"private\",\"access_count\":2}";

        reply("{\"success\":true,\"data\":" + share + "}");
        ShareItem created = await(viewModel.createShare(5, "private", "pw", 7)).getData();
        assertJson("{\"file_id\":5,\"share_type\":\"private\",\"password\":\"pw\",\"expire_days\":7}",
                request("/api/?action=createShare", "tok"));
        assertTrue(created.isPrivate());
        assertEquals("x1y2z3", created.getShareCode());

        reply("{\"success\":true,\"data\":{\"id\":10,\"share_type\":\"public\"}}");
        await(viewModel.createShare(5, "public", null, null));
        // A null password and a null expiry are left out of the body entirely, not sent as null.
        assertJson("{\"file_id\":5,\"share_type\":\"public\"}", request("/api/?action=createShare", "tok"));

        reply("{\"success\":true,\"data\":[" + share + "]}");
        ShareItem listed = await(viewModel.getShares()).getData().get(0);
        request("/api/?action=getShares", "tok");
        assertEquals(2, listed.getAccessCount());

        reply("{\"success\":true}");
        // The id comes from the parsed list item, so the cancel body shows that the id field
        // survives parsing.
        assertTrue(await(viewModel.cancelShare(listed.getId())).isSuccess());
        assertJson("{\"share_id\":9}", request("/api/?action=cancelShare", "tok"));
    }
}

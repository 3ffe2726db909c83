/*
 * Checks the handler registry, which is built from handlerSample.json plus the entries that bank
 * plugins return from register(). Tests look handlers up by task id and by request. Lookups by id
 * return null for an id the registry lacks. Lookups by request throw a precheck RuntimeException,
 * and the tests compare its message exactly.
 */
package kd.ebg.receipt.mservice.boot.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBRequestHeader;
import kd.ebg.egf.common.entity.base.EBResponse;
import kd.ebg.egf.common.framework.bank.info.BankRequest;
import kd.ebg.egf.common.framework.bank.info.EBBankResponse;
import kd.ebg.receipt.bank.sample.SampleServiceMethod;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EBServiceHandlerContainerTest {
    @BeforeAll
    static void init() {
        // The container is reached only through static methods, so this single load before the
        // first test serves every test in the class.
        EBServiceHandlerContainer.init("handlerSample.json", StandardCharsets.UTF_8);
    }

    /**
     * Both header names are set so that tests can show which one the lookup prefers.
     */
    private static EBRequest request(String operationName, String bizType) {
        EBRequest request = new BankRequest();
        request.setHeader(new EBRequestHeader());
        request.getHeader().setOperationName(operationName);
        request.getHeader().setBizType(bizType);
        return request;
    }

    private static void assertPreCheck(String message, EBRequest request) {
        // Passes only if the lookup throws and the message matches word for word.
        assertEquals(message, assertThrows(RuntimeException.class, () -> EBServiceHandlerContainer.getHandlerEnhance(request)).getMessage());
    }

    @Test
    void initLoadsExternalFileFirstThenPlugins() {
        EBServiceHandler<?, ?> query = EBServiceHandlerContainer.getHandler("queryReceipt");
        assertEquals(SampleServiceMethod.class, query.getServiceMethod().getClass());
        assertEquals(BankRequest.class, query.getRequestClass());
        assertEquals(EBBankResponse.class, EBServiceHandlerContainer.getHandlerEnhance("syncReceipt").getResponseClass());
        // named by both the external file and the plugin: the external file's classes win
        EBServiceHandlerEnhance download = EBServiceHandlerContainer.getHandlerEnhance("downloadReceipt");
        // The plugin's register() names BankRequest and EBBankResponse for downloadReceipt. The
        // base EBRequest and EBResponse seen here can therefore only come from the external file.
        assertEquals(EBRequest.class, download.getRequestClass());
        assertEquals(EBResponse.class, download.getResponseClass());
        // its class does not exist, so it is skipped while the entry after it loads
        assertNull(EBServiceHandlerContainer.getHandler("missingReceipt"));
    }

    @Test
    void initReadsExternalFileOutsideClassPath(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("handlerOnDisk.json");
        // The JSON has the same shape that SampleServiceMethod.register() builds: a task id mapped
        // to methodClass, requestClass and responseClass.
        Files.write(file, ("{\"diskReceipt\":{\"methodClass\":\"" + SampleServiceMethod.class.getName()
                + "\",\"requestClass\":\"" + BankRequest.class.getName()
                + "\",\"responseClass\":\"" + EBBankResponse.class.getName() + "\"}}").getBytes(StandardCharsets.UTF_8));
        // The path is an absolute temp-dir path, not a class-path name, so it can only be found as
        // a plain file path.
        EBServiceHandlerContainer.init(file.toString(), StandardCharsets.UTF_8);
        assertNotNull(EBServiceHandlerContainer.getHandler("diskReceipt"));
    }

    @Test
    void unknownTaskId() {
        assertNull(EBServiceHandlerContainer.getHandler("unknownReceipt"));
        // The same unknown id gives null by id but an exception by request, with the id inside the
        // message.
        assertPreCheck("不支持的方法:unknownReceipt。", request("unknownReceipt", null));
    }

    @Test
    void requestResolvesByOperationNameThenBizType() {
        // With both names registered, operationName wins over bizType.
        assertEquals("queryReceipt", EBServiceHandlerContainer.getHandlerEnhance(request("queryReceipt", "syncReceipt")).getTaskId());
        // An operationName of one space counts as blank, so the lookup falls back to bizType.
        assertEquals("syncReceipt", EBServiceHandlerContainer.getHandlerEnhance(request(" ", "syncReceipt")).getTaskId());
        // A null operationName and an empty bizType leave no name to try, which yields the
        // empty-name message.
        assertPreCheck("调用的方位名为空。", request(null, ""));
        // A request whose header was never set fails on the header check.
        assertPreCheck("请求头对象为空。", new BankRequest());
        // A null request gets its own message, so it must be checked before the header is read.
        assertPreCheck("请求对象为空。", null);
    }
}

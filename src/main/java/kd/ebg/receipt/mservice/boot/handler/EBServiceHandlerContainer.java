/*
 * Builds a registry that maps each task id to a service handler. It reads three sources in order:
 * an optional external JSON file, the bundled handlerReceipt.json, and the register() output of
 * every EBServiceMethod subtype. Each source is a JSON object keyed by task id, whose values name
 * methodClass, requestClass and responseClass. loadHandler turns one entry into an
 * EBServiceHandler and an EBServiceHandlerEnhance. A key that is already present is skipped, so
 * the first source to define it wins. Later lookups resolve a request's operationName, or its
 * bizType, to the enhanced handler.
 */
package kd.ebg.receipt.mservice.boot.handler;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.google.common.io.Resources;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBResponse;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankRequest;
import kd.ebg.egf.common.framework.bank.info.EBBankResponse;
import kd.ebg.egf.common.framework.biz.EBServiceMethod;
import kd.ebg.egf.common.utils.string.StrUtil;
import kd.ebg.receipt.common.utils.ClassUtil;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.ReflectUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class EBServiceHandlerContainer {
    private static Logger logger = LoggerFactory.getLogger(EBServiceHandlerContainer.class);

    //taskid 到serviceHandler 的映射信息加载
    private static final String packageScan = "kd.ebg.receipt.bank";

    /**
     * Written only by loadHandler; it also serves as the already-loaded check for every source.
     */
    private static ConcurrentMap<String/*taskId*/, EBServiceHandler<? extends EBRequest, ? extends EBResponse>> handlers = new ConcurrentHashMap<>();
    /**
     * Holds the same keys as handlers, but each entry holds its own EBServiceMethod instance,
     * separate from the one in handlers.
     */
    private static ConcurrentMap<String/*taskId*/, EBServiceHandlerEnhance> enhanceHandlers = new ConcurrentHashMap<>();
    /**
     * Raw JSON config for each loaded key, exposed inside the package through getHandlerInfo.
     */
    private static Map<String/*taskId*/, JSONObject> handlerInfo = Maps.newHashMapWithExpectedSize(8);

    final static String innerConfigFileName = "handlerReceipt.json";

    //外部配置，覆盖内部的配置
    public synchronized static void init(String configFile, Charset charset) {
        // Must run before any lookup. A blank configFile, or a path that is not an existing
        // regular file, skips the external step. A failure while reading or parsing that file is
        // only logged, and the bundled and plugin sources still load.
        if (StrUtil.isNotBlank(configFile)) {
            File userFile = FileCommonUtils.getFileByPath(configFile);
            if (userFile.exists() && userFile.isFile()) {
                try {
                    URL url = userFile.toURI().toURL();
                    String content = Resources.toString(url, charset);
                    loadFromConfig(content);
                } catch (Exception e) {
                    logger.warn("外部handler 配置文件：{} 加载失败", userFile.getAbsolutePath());
                    logger.error("具体原因为", e);
                }
            }
        }
        // Runs after the external file, so keys the external file already put in handlers are
        // skipped here. For example, a key in both files keeps the external file's classes.
        initInner();
        // Plugin registrations come last, so they only add keys that no file defined.
        initCustomize();
    }

    static Map<String, JSONObject> getHandlerInfo() {
        return handlerInfo;
    }

    private synchronized static void initInner() {
        // Guava throws if the resource is missing, and this call sits outside the try, so that
        // failure leaves init instead of being logged.
        URL url = Resources.getResource(innerConfigFileName);
        try {
            String content = Resources.toString(url, StandardCharsets.UTF_8);
            loadFromConfig(content);
        } catch (Exception e) {
            logger.warn("内部handler 配置文件：{} 加载失败", innerConfigFileName);
            logger.error("具体原因为", e);
        }
    }

    private synchronized static void initCustomize() {
        try {
            // Any exception ends the whole loop, including one from a subtype that lacks a public
            // no-argument register() or constructor, so later subtypes are not registered.
            Set<Class<?>> implSet = ReflectUtil.getSubTypesOf(EBServiceMethod.class);

            for (Class c : implSet) {
                Method method = c.getMethod("register");
                // register() must return a JSON object string in the same shape as the config
                // files.
                String content = (String) method.invoke(c.newInstance());

                loadFromCustomize(content);
            }
        } catch (Exception e) {
            logger.error("扫描插件包出错：{}", e.getMessage());
        }
    }

    private static void loadFromConfig(String content) {
        JSONObject jsonObject = JSONObject.parseObject(content);
        logger.info("发现业务框架标识，共计{}个", jsonObject.size());
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            // Skipping leaves the earlier handler and its handlerInfo entry untouched.
            if (handlers.containsKey(key)) {
                logger.info("业务框架标识: {}已经加载", key);
                continue;
            }
            // Errors are caught per key, so a bad entry does not stop the others, such as a value
            // that is not a JSON object.
            try {
                JSONObject handler = (JSONObject) entry.getValue();
                loadHandler(key, handler);
            } catch (Throwable e) {
                logger.error("业务框架标识: {}的配置加载失败", key);
                logger.error("错误原因为", e);
            }
        }
    }

    private static void loadFromCustomize(String content) {
        JSONObject jsonObject = JSONObject.parseObject(content);
        logger.info("发现定制化业务标识，共计{}个", jsonObject.size());
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            if (handlers.containsKey(key)) {
                logger.info("定制化业务标识: {}已经加载", key);
                continue;
            }
            try {
                JSONObject handler = (JSONObject) entry.getValue();
                loadHandler(key, handler);
            } catch (Throwable e) {
                logger.error("定制化业务标识: {}的配置加载失败", key);
                logger.error("错误原因为", e);
            }
        }
    }

    /**
     * All three classes are loaded and both handlers built before any map is written, so a failing
     * entry leaves no partial registration.
     */
    private static void loadHandler(String key, JSONObject handler) {

        String methodClassName = handler.getString("methodClass");
        String requestClassName = handler.getString("requestClass");
        String responseClassName = handler.getString("responseClass");
        Class<EBServiceMethod> methodClass = ClassUtil.loadClass(methodClassName);
        Class<? extends BankRequest> requestClass = ClassUtil.loadClass(requestClassName);
        Class<? extends EBBankResponse> responseClass = ClassUtil.loadClass(responseClassName);
        EBServiceHandler serviceHandler = new EBServiceHandler(key, ReflectUtil.newInstance(methodClass), requestClass, responseClass);
        EBServiceHandlerEnhance enhance = new EBServiceHandlerEnhance(key, ReflectUtil.newInstance(methodClass), requestClass, responseClass);
        handlers.put(key, serviceHandler);
        enhanceHandlers.put(key, enhance);
        logger.info("业务框架标识 {} 加载完毕 , EBServiceMethod:{} , requestClass:{} , responseClass:{}", key, methodClassName, requestClassName, responseClassName);
        handlerInfo.put(key, handler);
    }


    /**
     * Returns null for an unknown or not-yet-loaded task id, unlike getHandlerEnhance, which
     * throws.
     */
    public static EBServiceHandler<? extends EBRequest, ? extends EBResponse> getHandler(String method) {

        return handlers.get(method);

    }

    public static EBServiceHandlerEnhance getHandlerEnhance(String method) {
        if (!enhanceHandlers.containsKey(method)) {
            throw EBExceiptionUtil.preCheckException(String.format(ResManager.loadKDString("不支持的方法:%s。", "EBServiceHandlerContainer_4", "ebg-receipt-mservice", new Object[0]), method));
        }
        return enhanceHandlers.get(method);
    }


    /**
     * Takes the key from the header's operationName and falls back to bizType when that is blank.
     * A null request, a null header, or both names blank each raise a distinct pre-check
     * exception.
     */
    public static EBServiceHandlerEnhance getHandlerEnhance(EBRequest request) {
        if (request != null) {
            if (request.getHeader() != null) {
                String operationName = request.getHeader().getOperationName();
                if (StrUtil.isBlank(operationName)) {
                    operationName = request.getHeader().getBizType();
                }
                if (StrUtil.isBlank(operationName)) {
                    throw EBExceiptionUtil.preCheckException(ResManager.loadKDString("调用的方位名为空。", "EBServiceHandlerContainer_1", "ebg-receipt-mservice", new Object[0]));
                }
                return getHandlerEnhance(operationName);
            } else {
                throw EBExceiptionUtil.preCheckException(ResManager.loadKDString("请求头对象为空。", "EBServiceHandlerContainer_2", "ebg-receipt-mservice", new Object[0]));
            }
        } else {
            throw EBExceiptionUtil.preCheckException(ResManager.loadKDString("请求对象为空。", "EBServiceHandlerContainer_3", "ebg-receipt-mservice", new Object[0]));
        }
    }
}

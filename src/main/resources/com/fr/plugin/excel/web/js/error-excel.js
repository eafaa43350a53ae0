/*
 * Served in place of excel.js and excel.dialog.js while the plug-in is not available (not paid for in the plug-in
 * store): the button's two entry points (FR.MarkExcelImport) only tell so. The texts come from
 * i18n/i18n.<locale>.js next to this script.
 */
(function () {
    var FR = window.FR = window.FR || {};
    var MI = FR.MarkExcelImport = FR.MarkExcelImport || {};
    var scriptSrc = document.currentScript && document.currentScript.src;

    if (!window.MarkExcelImportI18n && scriptSrc) {
        var lang = (document.documentElement.lang || navigator.language || "en").toLowerCase();
        var texts = document.createElement("script");
        texts.src = scriptSrc.replace(/[^\/]*$/, "i18n/i18n." + (lang.indexOf("zh") === 0 ? "zh_CN"
                : lang.indexOf("ja") === 0 ? "ja_JP" : lang.indexOf("ko") === 0 ? "ko_KR" : "en_US") + ".js");
        document.head.appendChild(texts);
    }

    function text(key) {
        var texts = window.MarkExcelImportI18n || {};
        return texts[key] || key;
    }

    MI.initExcelImportButton = function (button, uuid) {
        // nothing to set up
    };

    MI.markImportExcelData = function (uuid) {
        var mask = document.createElement("div");
        var box = document.createElement("div");
        var message = document.createElement("p");
        var close = document.createElement("button");
        mask.className = "mark-excel-import-mask";
        mask.style.cssText = "position:fixed;left:0;top:0;right:0;bottom:0;z-index:10000;background:rgba(0,0,0,0.3);";
        box.className = "mark-excel-import-message";
        box.style.cssText = "position:absolute;left:50%;top:50%;transform:translate(-50%,-50%);background:#fff;"
                + "border-radius:4px;padding:16px 20px;min-width:260px;font:14px sans-serif;text-align:right;";
        message.style.cssText = "text-align:left;margin:0 0 16px;";
        message.textContent = text("Fine-Plugin_Excel_Web_Not_Available");
        close.type = "button";
        close.textContent = text("Fine-Plugin_Excel_Web_Close");
        close.onclick = function () {
            document.body.removeChild(mask);
        };
        box.appendChild(message);
        box.appendChild(close);
        mask.appendChild(box);
        document.body.appendChild(mask);
    };
})();

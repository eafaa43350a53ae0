/*
 * The Excel import button of a write report page (served when the plug-in is available, with excel.dialog.js).
 * The page gives FR.servletURL (its report server) and FR.sessionID (the report's session). A click checks the
 * report (temp_valid) and opens the import page over it; the texts come from i18n/i18n.<locale>.js next to this
 * script.
 */
(function () {
    var FR = window.FR = window.FR || {};
    var MI = FR.MarkExcelImport = FR.MarkExcelImport || {};
    var scriptSrc = document.currentScript && document.currentScript.src;
    var buttons = {};

    // the texts of the page's language
    if (!window.MarkExcelImportI18n && scriptSrc) {
        var lang = (document.documentElement.lang || navigator.language || "en").toLowerCase();
        var texts = document.createElement("script");
        texts.src = scriptSrc.replace(/[^\/]*$/, "i18n/i18n." + (lang.indexOf("zh") === 0 ? "zh_CN"
                : lang.indexOf("ja") === 0 ? "ja_JP" : lang.indexOf("ko") === 0 ? "ko_KR" : "en_US") + ".js");
        document.head.appendChild(texts);
    }

    /** The text of a key; a tip that is no key is already a text. */
    MI.text = function (key) {
        var texts = window.MarkExcelImportI18n || {};
        return texts[key] || key;
    };

    /** The URL of a command of the plug-in's service for the report's session. */
    MI.serviceURL = function (cmd) {
        return FR.servletURL + "/view/report?op=fr_mark_excel&cmd=" + cmd + "&sessionID=" + encodeURIComponent(FR.sessionID);
    };

    /** A service answer {success, msg} with its msg (a JSON text) read: {tip, info, type}, or {} for none. */
    MI.readAnswer = function (text) {
        try {
            var answer = JSON.parse(text);
            answer.msg = answer.msg ? JSON.parse(answer.msg) : {};
            return answer;
        } catch (e) {
            return {success: false, msg: {tip: "Fine-Plugin_Excel_Import_Unknown_Error"}};
        }
    };

    MI.initExcelImportButton = function (button, uuid) {
        buttons[uuid] = button;
    };

    MI.markImportExcelData = function (uuid) {
        var button = buttons[uuid];
        var xhr = new XMLHttpRequest();
        if (button) {
            button.disabled = true;
        }
        xhr.open("POST", MI.serviceURL("temp_valid"));
        xhr.onloadend = function () {
            if (button) {
                button.disabled = false;
            }
            var answer = xhr.status ? MI.readAnswer(xhr.responseText) : {success: false, msg: {tip: "Fine-Plugin_Excel_Web_Request_Error"}};
            if (answer.success) {
                MI.openDialog(FR.servletURL + "/url/report/mark/excel/import?sessionID=" + encodeURIComponent(FR.sessionID));
            } else {
                MI.showMessage(MI.text(answer.msg.tip || "Fine-Plugin_Excel_Import_Unknown_Error"));
            }
        };
        xhr.send();
    };
})();

/*
 * The dialogs of the Excel import over the report page: the import page in a frame, and messages
 * (FR.MarkExcelImport, with excel.js). The import page closes its dialog through closeDialog.
 */
(function () {
    var FR = window.FR = window.FR || {};
    var MI = FR.MarkExcelImport = FR.MarkExcelImport || {};
    var mask = null;

    function show(box) {
        MI.closeDialog(false);
        mask = document.createElement("div");
        mask.className = "mark-excel-import-mask";
        mask.style.cssText = "position:fixed;left:0;top:0;right:0;bottom:0;z-index:10000;background:rgba(0,0,0,0.3);";
        box.style.cssText += "position:absolute;left:50%;top:50%;transform:translate(-50%,-50%);background:#fff;"
                + "border-radius:4px;box-shadow:0 2px 12px rgba(0,0,0,0.3);";
        mask.appendChild(box);
        document.body.appendChild(mask);
    }

    /** The page at url in a dialog over the report. */
    MI.openDialog = function (url) {
        var frame = document.createElement("iframe");
        frame.className = "mark-excel-import-dialog";
        frame.src = url;
        frame.style.cssText = "width:800px;height:520px;max-width:95vw;max-height:90vh;border:0;display:block;";
        show(frame);
    };

    /** Closes the dialog; the report page is loaded again (with the session's new cells) when asked. */
    MI.closeDialog = function (reload) {
        if (mask) {
            mask.parentNode.removeChild(mask);
            mask = null;
        }
        if (reload) {
            window.location.reload();
        }
    };

    /** A message with a close button. */
    MI.showMessage = function (text) {
        var box = document.createElement("div");
        var message = document.createElement("p");
        var close = document.createElement("button");
        box.className = "mark-excel-import-message";
        box.style.cssText = "padding:16px 20px;min-width:260px;max-width:480px;font:14px sans-serif;text-align:right;";
        message.style.cssText = "text-align:left;margin:0 0 16px;";
        message.textContent = text;
        close.type = "button";
        close.textContent = MI.text("Fine-Plugin_Excel_Web_Close");
        close.onclick = function () {
            MI.closeDialog(false);
        };
        box.appendChild(message);
        box.appendChild(close);
        show(box);
    };
})();

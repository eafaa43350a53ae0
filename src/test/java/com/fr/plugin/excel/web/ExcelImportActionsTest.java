/*
 * Runs each fr_mark_excel command end to end against a session opened through ExcelImportFixture
 * and an uploaded scores.xlsx, then checks the answer maps and the report afterwards. The usual
 * path is open, upload, ExcelConfValidateAction to check and store the sheet pairing, then
 * ExcelImportAction to write the lines; the smart actions find the areas themselves. The uploaded
 * file and the strategy live in ExcelImportCacheManager caches keyed by the session id, which
 * ClearCacheAction and the timed sweep remove. The 30-second limit makes a stuck read fail rather
 * than hang the build.
 */
package com.fr.plugin.excel.web;

import com.alibaba.excel.util.FileUtils;
import com.fr.base.present.DictPresent;
import com.fr.data.Dictionary;
import com.fr.intelli.record.FocusPoint;
import com.fr.intelli.record.MetricRegistry;
import com.fr.plugin.excel.base.type.ImportType;
import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.plugin.excel.web.service.action.ClearCacheAction;
import com.fr.plugin.excel.web.service.action.ExcelConfValidateAction;
import com.fr.plugin.excel.web.service.action.ExcelImportAction;
import com.fr.plugin.excel.web.service.action.ExcelSimpleImportAction;
import com.fr.plugin.excel.web.service.action.ExcelSmartAction;
import com.fr.plugin.excel.web.service.action.ExcelSmartBatchAction;
import com.fr.plugin.excel.web.service.action.ExcelTemplateValidateAction;
import com.fr.plugin.excel.web.service.action.GetExcelConfAction;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.core.upload.SmartFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.mock.web.MockHttpServletRequest;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.servlet.http.Cookie;

import static com.fr.plugin.excel.web.ExcelImportFixture.column;
import static com.fr.plugin.excel.web.ExcelImportFixture.msg;
import static com.fr.plugin.excel.web.ExcelImportFixture.open;
import static com.fr.plugin.excel.web.ExcelImportFixture.request;
import static com.fr.plugin.excel.web.ExcelImportFixture.run;
import static com.fr.plugin.excel.web.ExcelImportFixture.upload;
import static com.fr.plugin.excel.web.ExcelImportFixture.xlsx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The fr_mark_excel commands, each run behind the licence check as ExcelImportService dispatches it.
 * The build runs them as on a host with one processor, where smart reads must not wait for good.
 */
@Timeout(30)
class ExcelImportActionsTest {

    /**
     * The shared start of a conf entry, pairing the Excel and template sheets named Sheet1 with
     * the title A3:B3; each test closes it with its own data area, import type and imported flag.
     */
    private static final String SHEET1 = "{\"excelSheet\":\"Sheet1\",\"templateSheet\":\"Sheet1\",\"excelTitle\":\"A3:B3\"";

    @Test
    void tempValidAcceptsAMarkedReport() throws Exception {
        // The session opened with CLEAN has a marked report, so the template check succeeds; one
        // opened with no import type fails it further down.
        assertEquals(true, run(new ExcelTemplateValidateAction(), open(false, ImportType.CLEAN), request()).get("success"));
    }

    @Test
    void cacheExcelKeepsTheFileAndTheStrategy() throws Exception {
        String id = open(false, ImportType.CLEAN, ImportType.COVER);
        Map<String, Object> answer = upload(id, "scores.xlsx", xlsx());
        // The upload's answer repeats the session's strategy as info, with smart import off as the
        // session was opened.
        assertEquals("{smartImported=false, sheetMatchType=1, importTypeAlone=false, simpleImport=false}", String.valueOf(msg(answer, "info")));
        // Both caches are keyed by the session id: the file keeps its extension and the strategy
        // is stored beside it.
        assertEquals("xlsx", ((SmartFile) ExcelImportCacheManager.get("ExcelImportFileCache").getCache(id)).getFileExt());
        assertNotNull(ExcelImportCacheManager.get("ExcelImportStrategyCache").getCache(id));
    }

    @Test
    void excelConfPairsTheExcelSheetsWithTheMarkedSheetsByName() throws Exception {
        String id = open(false, ImportType.CLEAN);
        upload(id, "scores.xlsx", xlsx());
        // A listing of EasyExcel's cache folder taken before the sheets are read, to compare with
        // afterwards.
        Set<String> readerFiles = easyExcelTempFiles();
        Map<?, ?> info = (Map<?, ?>) msg(run(new GetExcelConfAction(), id, request()), "info");
        // listing the sheets leaves none of the reader's temporary files behind
        assertEquals(readerFiles, easyExcelTempFiles());
        // Only Sheet1 is paired; the Excel sheet Long has no template sheet of that name, and the
        // areas stay null until a user or a smart match fills them.
        assertEquals("[{excelSheet=Sheet1, templateSheet=Sheet1, excelTitle=null, excelData=null, importType=null, imported=true}]",
                String.valueOf(info.get("importConf")));
        assertEquals(false, info.get("needSave"));
    }

    private static Set<String> easyExcelTempFiles() {
        return new TreeSet<>(Arrays.asList(new File(FileUtils.getCachePath()).list()));
    }

    @Test
    void smartMatchFindsTheTitleAndDataBelowACaption() throws Exception {
        String id = open(true, ImportType.CLEAN);
        upload(id, "scores.xlsx", xlsx());
        String marker = "{\"templateSheet\":\"Sheet1\",\"excelSheet\":\"Long\"}";
        // One marker naming the template and Excel sheets; the answer carries the found title and
        // data areas as strings, plus the match type.
        Map<?, ?> info = (Map<?, ?>) msg(run(new ExcelSmartAction(), id, request("conf", marker)), "info");
        // the last Excel line, "Total", 15, repeats the report's line below the data
        assertEquals("A3:B3 A4:B8 1", info.get("title") + " " + info.get("data") + " " + info.get("matchType"));
        // The batch form takes a JSON array of marker strings, so the marker's quotes are escaped
        // once more; each entry of the answer's info is one sheet's result.
        Map<String, Object> batch = run(new ExcelSmartBatchAction(), id, request("conf", "[\"" + marker.replace("\"", "\\\"") + "\"]"));
        Map<?, ?> result = (Map<?, ?>) ((List<?>) msg(batch, "info")).get(0);
        assertEquals("true A3:B3 A4:B8", batch.get("success") + " " + result.get("title") + " " + result.get("data"));
    }

    @Test
    void validationAnswersTheErrorsOfEveryBadSheetTogether() throws Exception {
        String id = open(false, ImportType.CLEAN, ImportType.COVER);
        upload(id, "scores.xlsx", xlsx());
        // Two bad entries: Sheet1 has no excelTitle, and Long has a three-column title over
        // two-column data and no importType.
        String conf = "[{\"excelSheet\":\"Sheet1\",\"templateSheet\":\"Sheet1\",\"excelData\":\"A4:B5\",\"importType\":1,\"imported\":true},"
                + "{\"excelSheet\":\"Long\",\"templateSheet\":\"Sheet1\",\"excelTitle\":\"A3:C3\",\"excelData\":\"A4:B8\",\"imported\":true}]";
        Map<String, Object> answer = run(new ExcelConfValidateAction(), id, request("conf", conf));
        assertEquals("Fine-Plugin-Excel_Validate_Error_Tip", msg(answer, "tip"));
        // The errors come back per sheet and keyed by field, title for a missing title, td for the
        // width mismatch and itype for a missing import type, all in one answer instead of
        // stopping at the first bad sheet.
        assertEquals("[{success=false, excelSheet=Sheet1, error={title=Fine-Plugin_Excel_Mark_Empty_Web}}, "
                + "{success=false, excelSheet=Long, error={td=Fine-Plugin_Excel_Title_Data_Width_Error_Web, itype=Fine-Plugin_Excel_Mark_Empty_Web}}]",
                String.valueOf(msg(answer, "info")));
    }

    /**
     * The expected first column for import types 2, 1 and 3; Total, the line below the data, stays
     * last in each, and split with limit -1 keeps the empty entry of the third row.
     */
    @ParameterizedTest
    @CsvSource({
            "2, Sheet1, A4:B5, 'a,b,last,Total'",
            "1, Sheet1, A4:B5, 'a,b,~,Total'",
            "3, Long, A4:B8, 'old,,last,a,b,c,d,e,Total'",
    })
    void importExcelWritesTheExcelLinesIntoTheReport(int type, String excelSheet, String data, String names) throws Exception {
        String id = open(false, ImportType.CLEAN, ImportType.COVER, ImportType.APPEND);
        upload(id, "scores.xlsx", xlsx());
        // the title as typed with the full-width colon, which the designer's input filter also admits
        String conf = "[{\"excelSheet\":\"" + excelSheet + "\",\"templateSheet\":\"Sheet1\",\"excelTitle\":\"A3：B3\","
                + "\"excelData\":\"" + data + "\",\"importType\":" + type + ",\"imported\":true}]";
        // Validation has to run first: it stores the checked conf that the import then uses, as
        // the import request carries no conf of its own.
        run(new ExcelConfValidateAction(), id, request("conf", conf));
        assertEquals(true, run(new ExcelImportAction(), id, request()).get("success"));
        assertEquals(Arrays.asList(names.split(",", -1)), column(id, 0));
        // The import records a metrics focus point with the id FR-FA002 for this session's
        // template.
        assertEquals("FR-FA002", point(id).getId());
    }

    @Test
    void importOutsideOfDataFillsTheLinesAboveTheTitlesAlignedAtThem() throws Exception {
        // template title on row 4 under three "-" lines; Excel title on row 3 under "Scores" and a blank line
        String id = open(false, 3, null, ImportType.CLEAN, ImportType.COVER);
        upload(id, "scores.xlsx", xlsx());
        run(new ExcelConfValidateAction(), id, request("conf", "[" + SHEET1 + ",\"excelData\":\"A4:B5\",\"importType\":2,\"imported\":true}]"));
        assertEquals(true, run(new ExcelImportAction(), id, request()).get("success"));
        // Besides the imported lines, the column now holds the Excel caption Scores above the
        // title and one of the template's "-" lines.
        assertEquals(Arrays.asList("Scores", "-", "Name", "a", "b", "last", "Total"), column(id, 0));
    }

    @Test
    void aSavedConfIsOfferedBackToTheSameUser() throws Exception {
        String id = open(false, ImportType.CLEAN, ImportType.COVER);
        upload(id, "scores.xlsx", xlsx());
        run(new ExcelConfValidateAction(), id, request("conf", "[" + SHEET1 + ",\"excelData\":\"A4:B5\",\"importType\":2,\"imported\":true}]"));
        // needSave asks the import to store the conf, and the fine_auth_token cookie ties it to a
        // user, so the later conf request with the same cookie gets it back.
        MockHttpServletRequest importExcel = request("needSave", "true");
        importExcel.setCookies(new Cookie("fine_auth_token", "ann"));
        run(new ExcelImportAction(), id, importExcel);
        // pressed again: the first import took the checked sheets along, and the saved conf stays
        Map<String, Object> again = run(new ExcelImportAction(), id, importExcel);
        assertEquals("false Fine-Plugin_Excel_Sheet_Match_Empty", again.get("success") + " " + msg(again, "tip"));
        upload(id, "scores.xlsx", xlsx());
        MockHttpServletRequest excelConf = request();
        excelConf.setCookies(new Cookie("fine_auth_token", "ann"));
        Map<?, ?> info = (Map<?, ?>) msg(run(new GetExcelConfAction(), id, excelConf), "info");
        // needSave and confMatched both come back true, and importConf holds the saved areas and
        // import type 2.
        assertEquals("true true", info.get("needSave") + " " + info.get("confMatched"));
        assertEquals("[{excelSheet=Sheet1, templateSheet=Sheet1, excelTitle=A3:B3, excelData=A4:B5, importType=2, imported=true}]",
                String.valueOf(info.get("importConf")));
    }

    @Test
    void simpleImportFindsAndImportsInOneStep() throws Exception {
        // Smart matching on and COVER only: ExcelSimpleImportAction finds the areas and imports
        // with no separate validate step.
        String id = open(true, ImportType.COVER);
        upload(id, "scores.xlsx", xlsx());
        assertEquals(true, run(new ExcelSimpleImportAction(), id, request()).get("success"));
        assertEquals(Arrays.asList("a", "b", "last", "Total"), column(id, 0));
        // B2 takes the Excel cell's actual value, B3 the text it shows
        assertEquals(Arrays.asList("1", "2 pts", "3", "15"), column(id, 1));
        Map<String, Object> body = point(id).getBody();
        // The metrics body counts one automatic match, no failed match and no user edits to the
        // title or the content areas.
        assertEquals(Arrays.asList(1, 0, 0, 0), Arrays.asList(body.get("autoNum"), body.get("autoFailNum"),
                body.get("titleModifyNum"), body.get("contentModifyNum")));
    }

    @Test
    void valueTransformImportsTheDictionaryModelOfTheShownText() throws Exception {
        // The template cell carries a dictionary with the model A-1 for the shown text a, so the
        // Excel text a is imported as A-1.
        String id = open(false, 0, new DictPresent(new Dictionary(new Dictionary.MV("A-1", "a"))), ImportType.COVER);
        upload(id, "scores.xlsx", xlsx());
        run(new ExcelConfValidateAction(), id, request("conf", "[" + SHEET1 + ",\"excelData\":\"A4:B5\",\"importType\":2,\"imported\":true}]"));
        assertEquals(true, run(new ExcelImportAction(), id, request()).get("success"));
        assertEquals(Arrays.asList("A-1", "b", "last", "Total"), column(id, 0));
        // The shown side of the written cell at column 0, row 1 keeps the dictionary text a.
        assertEquals("a", SessionPoolManager.getSessionIDInfor(id, ReportSessionIDInfor.class).getWorkBook2Show()
                .getWriteReport(0).getWriteCellElement(0, 1).getShowValue());
    }

    @Test
    void clearCacheDropsTheUpload() throws Exception {
        String id = open(false, ImportType.CLEAN);
        upload(id, "scores.xlsx", xlsx());
        assertEquals(true, run(new ClearCacheAction(), id, request()).get("success"));
        // The upload is gone from the file cache once the action has answered success.
        assertNull(ExcelImportCacheManager.get("ExcelImportFileCache").getCache(id));
    }

    @Test
    void theTimedSweepDropsTheUploadsOfEndedSessionsOnly() throws Exception {
        String ended = open(false, ImportType.CLEAN);
        String live = open(false, ImportType.CLEAN);
        upload(ended, "scores.xlsx", xlsx());
        upload(live, "scores.xlsx", xlsx());
        // The first session is ended, so the sweep should remove only its upload and keep the live
        // session's.
        SessionPoolManager.removeSessionIDInfor(ended);
        // tryClearCache is private and static, so it is called by reflection with a null target
        // instead of waiting for its timed run.
        Method sweep = ExcelImportCacheManager.class.getDeclaredMethod("tryClearCache");
        sweep.setAccessible(true);
        sweep.invoke(null);
        assertNull(ExcelImportCacheManager.get("ExcelImportFileCache").getCache(ended));
        assertNotNull(ExcelImportCacheManager.get("ExcelImportFileCache").getCache(live));
    }

    @Test
    void errorsAreAnsweredWithTheirTips() throws Exception {
        String id = open(false, ImportType.CLEAN);
        Map<String, Object> wrongType = upload(id, "scores.txt", "Name,Score".getBytes());
        assertEquals("Fine-Engine_Should_Select_An_Excel_File Error", msg(wrongType, "tip") + " " + msg(wrongType, "type"));
        // An unknown session id is answered with the session timeout tip.
        assertEquals("Fine-Plugin_Excel_Session_Timeout", msg(run(new GetExcelConfAction(), "gone", request()), "tip"));
        // An empty conf array is refused because no sheet was chosen for import.
        assertEquals("Fine-Plugin_Excel_Please_Select_Need_Import_Sheet",
                msg(run(new ExcelConfValidateAction(), id, request("conf", "[]")), "tip"));
        assertEquals("Fine-Plugin_Excel_Import_Attribute_Not_Exits_Tip",
                msg(run(new ExcelTemplateValidateAction(), open(false), request()), "tip"));
        // This session has no accepted upload, since the .txt was refused and this call carries no
        // file, so the import after validation answers File_Not_Exits.
        upload(id, null, null);
        run(new ExcelConfValidateAction(), id, request("conf", "[" + SHEET1 + ",\"excelData\":\"A4:B5\",\"importType\":1,\"imported\":true}]"));
        Map<String, Object> noUpload = run(new ExcelImportAction(), id, request());
        assertEquals("false Fine-Plugin_Excel_File_Not_Exits", noUpload.get("success") + " " + msg(noUpload, "tip"));
    }

    /** The metrics point the import of the session submitted. */
    private static FocusPoint point(String sessionID) {
        // Finds the focus point whose tName is this session's template path; get throws when none
        // was recorded, failing the test.
        return MetricRegistry.getMetric().getFocusPoints().stream()
                .filter(p -> ("/demo/" + sessionID + ".cpt").equals(p.getBody().get("tName"))).findFirst().get();
    }
}

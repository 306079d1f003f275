/*
 * Stands in for the vendor API server (setting/net ApiRetrofit, AppApi: https://api.vendor.example/)
 * on 127.0.0.1: students, parents' requests, accounts and their NFC card bindings kept in memory and
 * answered in the shapes the app's models read. teacher_login is a plain sign-in stand-in that
 * accepts the accounts this server holds (account(name, password)).
 */
package local.servers;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VendorApi extends Http {
    /** Students by stu_no; each map holds the fields the students list carries. */
    public final Map<String, Map<String, Object>> students = new LinkedHashMap<>();
    /** Parents' requests (id, stu_no, stu_name, par_name, mobile, email, relation, status 0/1/2, ...). */
    public final List<Map<String, Object>> parentRequests = new ArrayList<>();
    /** Accounts: name to password. */
    public final Map<String, String> accounts = new LinkedHashMap<>();
    /** Card bindings: account name to card id. */
    public final Map<String, String> cards = new LinkedHashMap<>();
    private int nextId;

    public synchronized VendorApi account(String name, String password) {
        accounts.put(name, password);
        return this;
    }

    public synchronized VendorApi parentRequest(String studentNo, String parentName, String mobile, int relation) {
        Map<String, Object> student = students.get(studentNo);
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("id", parentRequests.size() + 1);
        request.put("stu_no", studentNo);
        request.put("stu_name", student == null ? "" : student.get("stu_name"));
        request.put("par_name", parentName);
        request.put("mobile", mobile);
        request.put("email", "");
        request.put("relation", String.valueOf(relation));
        request.put("unique_rand_code", Long.toHexString(System.nanoTime()));
        request.put("status", 0);
        request.put("add_time", System.currentTimeMillis() / 1000);
        request.put("upd_time", System.currentTimeMillis() / 1000);
        parentRequests.add(request);
        return this;
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        if (data != null) map.put("data", data);
        return map;
    }

    @Override
    protected synchronized void handle(HttpExchange exchange) throws Exception {
        Map<String, String> p = params(exchange);
        String path = exchange.getRequestURI().getPath();
        Object answer;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "calling_student_list":
                answer = students.isEmpty() ? reply(0, "no_data", null) : reply(1, "success", new ArrayList<>(students.values()));
                break;
            case "config_student": {
                Map<String, Object> student = students.computeIfAbsent(p.get("stu_no"), no -> new LinkedHashMap<>());
                student.putIfAbsent("id", String.valueOf(++nextId));
                student.put("stu_no", p.get("stu_no"));
                student.put("stu_name", p.get("stu_name"));
                student.put("sex", p.get("sex"));
                student.put("remark", p.get("remark"));
                student.put("upd_time", System.currentTimeMillis() / 1000);
                answer = reply(1, "success", null);
                break;
            }
            case "delete_student":
                answer = students.remove(p.get("stu_no")) != null ? reply(1, "success", null) : reply(0, "no_data", null);
                break;
            case "parent_apply_list":
                answer = reply(1, "success", Map.of("data", parentRequests));
                break;
            case "parent_apply_status": {
                answer = reply(0, "no_data", null);
                for (Map<String, Object> request : parentRequests)
                    if (String.valueOf(request.get("id")).equals(p.get("id"))) {
                        request.put("status", Integer.parseInt(p.get("status")));
                        request.put("upd_time", System.currentTimeMillis() / 1000);
                        answer = reply(1, "success", null);
                    }
                break;
            }
            case "nfc_list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String name : accounts.keySet()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("user_account", name);
                    row.put("nfc_card_no", cards.getOrDefault(name, "0"));
                    row.put("fingerprint_data", "0");
                    list.add(row);
                }
                answer = reply(1, "success", list);
                break;
            }
            case "teacher_login":
                answer = p.get("password") != null && p.get("password").equals(accounts.get(p.get("username")))
                        ? reply(1, "success", null) : reply(0, "wrong account or password", null);
                break;
            case "bind_nfc":
                if (!accounts.containsKey(p.get("account"))) answer = reply(0, "no such account", null);
                else if (cards.containsValue(p.get("card_id"))) answer = reply(0, "card already bound", null);
                else {
                    cards.put(p.get("account"), p.get("card_id"));
                    answer = reply(1, "success", null);
                }
                break;
            case "unbind_nfc":
                // Verified by the account's password, or (no password sent) by the bound card itself.
                if (p.get("password") != null && !p.get("password").equals(accounts.get(p.get("account")))) answer = reply(0, "wrong password", null);
                else answer = cards.remove(p.get("account"), p.get("card_id")) ? reply(1, "success", null) : reply(0, "not bound", null);
                break;
            default:
                send(exchange, 404, "text/plain", "no such call: " + path);
                return;
        }
        json(exchange, answer);
    }
}
